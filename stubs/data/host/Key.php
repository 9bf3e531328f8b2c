[
 {"id": "1", "name": "round", "is_premium": "0", "preview_img": "{base}img/blue.png", "key_data": "{base}keys/round.zip"},
 {"id": "2", "name": "square", "is_premium": "1", "preview_img": "{base}img/red.png", "key_data": "{base}keys/square.zip"}
]
