{
"pageSize": 2,
"items": [
 {"id": "1", "name": "neon_pink", "pkg_name": "", "theme_tag": "Neon", "is_new": "1", "is_hot": "0", "is_premium": "0", "theme_type": "image", "user_hit": "10", "theme_small_preview": "{base}img/red.png", "theme_big_preview": "{base}img/red.png", "theme_zip": "{base}themes/neon_pink.zip"},
 {"id": "2", "name": "neon_blue", "pkg_name": "", "theme_tag": "Neon", "is_new": "0", "is_hot": "1", "is_premium": "0", "theme_type": "image", "user_hit": "20", "theme_small_preview": "{base}img/blue.png", "theme_big_preview": "{base}img/blue.png", "theme_zip": "{base}themes/neon_blue.zip"},
 {"id": "3", "name": "neon_grid", "pkg_name": "", "theme_tag": "Neon", "is_new": "0", "is_hot": "0", "is_premium": "0", "theme_type": "image", "user_hit": "30", "theme_small_preview": "{base}img/blue.png", "theme_big_preview": "{base}img/blue.png", "theme_zip": "{base}themes/neon_grid.zip"},
 {"id": "4", "name": "neon_wave", "pkg_name": "", "theme_tag": "Neon", "is_new": "0", "is_hot": "0", "is_premium": "1", "theme_type": "image", "user_hit": "40", "theme_small_preview": "{base}img/red.png", "theme_big_preview": "{base}img/red.png", "theme_zip": "{base}themes/neon_wave.zip"},
 {"id": "5", "name": "neon_dusk", "pkg_name": "", "theme_tag": "Neon", "is_new": "0", "is_hot": "0", "is_premium": "0", "theme_type": "image", "user_hit": "50", "theme_small_preview": "{base}img/green.png", "theme_big_preview": "{base}img/green.png", "theme_zip": "{base}themes/neon_dusk.zip"},
 {"id": "6", "name": "forest", "pkg_name": "", "theme_tag": "Nature", "is_new": "0", "is_hot": "0", "is_premium": "0", "theme_type": "image", "user_hit": "60", "theme_small_preview": "{base}img/green.png", "theme_big_preview": "{base}img/green.png", "theme_zip": "{base}themes/forest.zip"},
 {"id": "7", "name": "lake", "pkg_name": "", "theme_tag": "Nature", "is_new": "0", "is_hot": "0", "is_premium": "0", "theme_type": "image", "user_hit": "70", "theme_small_preview": "{base}img/blue.png", "theme_big_preview": "{base}img/blue.png", "theme_zip": "{base}themes/lake.zip"},
 {"id": "8", "name": "sunset", "pkg_name": "", "theme_tag": "Trending", "is_new": "0", "is_hot": "1", "is_premium": "0", "theme_type": "image", "user_hit": "80", "theme_small_preview": "{base}img/red.png", "theme_big_preview": "{base}img/red.png", "theme_zip": "{base}themes/sunset.zip"},
 {"id": "9", "name": "aurora", "pkg_name": "", "theme_tag": "Trending", "is_new": "0", "is_hot": "0", "is_premium": "0", "theme_type": "image", "user_hit": "90", "theme_small_preview": "{base}img/green.png", "theme_big_preview": "{base}img/green.png", "theme_zip": "{base}themes/aurora.zip"}
]
}
