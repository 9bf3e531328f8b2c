{
"pageSize": 10,
"items": [
 {"categoryId": 1, "categoryName": "Rain", "categoryThumb": "img/blue.png", "jsonUrl": "", "wallpaperCount": 1}
]
}
