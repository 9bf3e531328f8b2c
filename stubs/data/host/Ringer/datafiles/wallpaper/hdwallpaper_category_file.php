{
"pageSize": 10,
"items": [
 {"categoryId": 1, "categoryName": "Nature", "categoryThumb": "img/green.png", "categoryJson": "", "wallpaperCount": 2},
 {"categoryId": 2, "categoryName": "Space", "categoryThumb": "img/blue.png", "categoryJson": "", "wallpaperCount": 2}
]
}
