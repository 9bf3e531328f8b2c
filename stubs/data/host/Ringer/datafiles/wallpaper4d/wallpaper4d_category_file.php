{
"pageSize": 10,
"items": [
 {"categoryId": "1", "categoryName": "Abstract", "categoryThumb": "img/red.png"}
]
}
