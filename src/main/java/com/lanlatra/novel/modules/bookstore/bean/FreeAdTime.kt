package com.lanlatra.novel.modules.bookstore.bean

class FreeAdTime
