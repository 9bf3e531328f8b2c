[
 {"id": "1", "name": "serif", "is_premium": "0", "background_color": "#222222", "preview_img": "{base}img/red.png", "large_preview_img": "{base}img/red.png", "font_file": "{base}fonts/serif.ttf"}
]
