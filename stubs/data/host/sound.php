[
 {"id": "1", "name": "click", "is_premium": "0", "preview_img": "{base}img/green.png", "mp3file": "{base}sounds/click.mp3"}
]
