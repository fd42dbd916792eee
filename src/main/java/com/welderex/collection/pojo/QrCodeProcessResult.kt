package com.welderex.collection.pojo

// 定义一个数据类来存储处理结果
data class QrCodeProcessResult(val words: List<String>, val scbName: String?)
