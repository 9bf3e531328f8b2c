[
 {"id": "1", "name": "click", "is_premium": "0", "preview_img": "{base}img/green.png", "mp3file": "{base}sounds/click.mp3"},
 {"id": "2", "name": "tap", "is_premium": "0", "preview_img": "{base}img/blue.png", "mp3file": "{base}sounds/tap.mp3"}
]
