[
 {"id": "1", "name": "plain_red", "cat_name": "Plain", "text_color": "#FFFFFF", "priority": "1", "preview_img": "{base}img/red.png", "background_img": "{base}img/red.png"},
 {"id": "2", "name": "plain_blue", "cat_name": "Plain", "text_color": "#FFFFFF", "priority": "2", "preview_img": "{base}img/blue.png", "background_img": "{base}img/blue.png"}
]
