{
"wallpaper": [
 {"categoryId": 1, "categoryName": "Nature", "categoryThumb": "img/green.png", "categoryJson": "", "wallpaperCount": 2},
 {"categoryId": 2, "categoryName": "Space", "categoryThumb": "img/blue.png", "categoryJson": "", "wallpaperCount": 2}
],
"3dwallpaper": [
 {"wallpaperId": "1", "name": "cube", "thumb": "img/blue.png", "source": "3d/cube.zip", "min_source": "3d/cube.zip", "pro": "false"},
 {"wallpaperId": "2", "name": "orb", "thumb": "img/red.png", "source": "3d/orb.zip", "min_source": "3d/orb.zip", "pro": "true"}
],
"4dwallpaper": [
 {"categoryId": "1", "categoryName": "Abstract", "categoryThumb": "img/red.png"}
]
}
