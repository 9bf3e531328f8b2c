{
"pageSize": 10,
"items": [
 {"WallpaperId": "1", "CategoryName": "Abstract", "ThumbUrl": "img/red.png", "MainFile": "4d/layers.zip", "MiniFile": "4d/layers.zip", "pro": "false"}
]
}
