[
 {"id": "1", "name": "serif", "is_premium": "0", "background_color": "#222222", "preview_img": "{base}img/red.png", "large_preview_img": "{base}img/red.png", "font_file": "{base}fonts/serif.ttf"},
 {"id": "2", "name": "mono", "is_premium": "0", "background_color": "#1B1B2F", "preview_img": "{base}img/blue.png", "large_preview_img": "{base}img/blue.png", "font_file": "{base}fonts/mono.ttf"}
]
