[
 {"id": "1", "name": "stars", "is_premium": "0", "preview_img": "{base}img/blue.png", "file": "{base}effects/stars.zip"},
 {"id": "2", "name": "hearts", "is_premium": "0", "preview_img": "{base}img/red.png", "file": "{base}effects/hearts.zip"}
]
