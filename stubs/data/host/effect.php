[
 {"id": "1", "name": "stars", "is_premium": "0", "preview_img": "{base}img/blue.png", "file": "{base}effects/stars.zip"}
]
