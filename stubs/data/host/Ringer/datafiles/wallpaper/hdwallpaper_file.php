{
"pageSize": 15,
"items": [
 {"wallpaperId": "1", "categoryName": "Nature", "wallpaperTitle": "Leaf", "wallpaperUrl": "img/green.png", "isPremium": "0"},
 {"wallpaperId": "2", "categoryName": "Nature", "wallpaperTitle": "Moss", "wallpaperUrl": "img/green.png", "isPremium": "1"},
 {"wallpaperId": "3", "categoryName": "Space", "wallpaperTitle": "Sky", "wallpaperUrl": "img/blue.png", "isPremium": "0"}
]
}
