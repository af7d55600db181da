package com.lanlatra.novel.sharebean

class PopularizeBean
