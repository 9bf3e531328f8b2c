{
"pageSize": 8,
"items": [
 {"wallpaperId": 1, "categoryName": "Rain", "demoUrl": "img/rain.gif", "videoUrl": "video/rain.mp4", "trending": 1, "premium": 0}
]
}
