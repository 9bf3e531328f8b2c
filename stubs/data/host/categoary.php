[
 {"id": "1", "name": "Neon", "preview_img": "{base}img/red.png", "is_active": "1", "display_order": "1", "show_in_homescreen": "1", "priority_for_homescreen": "1", "data_limit_for_homescreen": "6"},
 {"id": "2", "name": "Trending", "preview_img": "{base}img/blue.png", "is_active": "1", "display_order": "2", "show_in_homescreen": "1", "priority_for_homescreen": "2", "data_limit_for_homescreen": "6"},
 {"id": "3", "name": "Nature", "preview_img": "{base}img/green.png", "is_active": "1", "display_order": "3", "show_in_homescreen": "1", "priority_for_homescreen": "3", "data_limit_for_homescreen": "6"}
]
