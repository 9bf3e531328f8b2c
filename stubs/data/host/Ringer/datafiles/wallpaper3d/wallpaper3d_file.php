{
"pageSize": 10,
"items": [
 {"wallpaperId": "1", "name": "cube", "thumb": "img/blue.png", "source": "3d/cube.zip", "min_source": "3d/cube.zip", "pro": "false"},
 {"wallpaperId": "2", "name": "orb", "thumb": "img/red.png", "source": "3d/orb.zip", "min_source": "3d/orb.zip", "pro": "true"}
]
}
