package com.lanlatra.novel.sharebean

class IndexBookStoreHeatTag
