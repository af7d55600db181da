/*
 * Stand-in for the app's HTTP API server (the community, recommend and member endpoints of
 * CommunityApi and CircleApi, image uploads and the static top.json block list). It keeps
 * everything in memory and answers in the BaseResponse envelope {code, msg, data}; the member is
 * the one named by the "uid" header that the app's HTTP client adds for a signed-in user.
 * Bound to 127.0.0.1 on a free port. Other endpoints are added with route().
 */
package apiserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

class ApiServer {

    /** A refused request: answered with code and message in the envelope. */
    class ApiError(val code: Int, message: String) : RuntimeException(message)

    /** A reply sent as it is, outside the envelope. */
    class Raw(val bytes: ByteArray, val type: String)

    /** One request: query and form fields, the path's {…} parts, the member (0: none). */
    class Call(val params: Map<String, String>, val args: List<String>, val memberId: Int, val body: String) {
        fun str(name: String): String = params[name] ?: throw ApiError(400, "缺少参数 $name")
        fun int(name: String): Int = str(name).toIntOrNull() ?: throw ApiError(400, "参数错误 $name")
        fun page(name: String, default: Int) = params[name]?.toIntOrNull() ?: default

        /** The signed-in member; a guest is refused. */
        fun member(): Int = if (memberId > 0) memberId else throw ApiError(401, "请先登录")
    }

    private class Route(val method: String, val pattern: Regex, val handler: (Call) -> Any?)

    class Topic(val id: Int, val name: String, val type: Int)
    class Post(val id: Int, val member: Int, val type: Int, val topicIds: List<Int>, val content: String,
               val images: List<String>, val cartoonId: Long) {
        val createTime = System.currentTimeMillis() / 1000
        val likes = mutableSetOf<Int>()
        val comments = mutableListOf<Comment>()
    }
    class Comment(val id: Int, val post: Post, val member: Int, val content: String) {
        val createTime = System.currentTimeMillis() / 1000
        val likes = mutableSetOf<Int>()
        val replies = mutableListOf<Reply>()
    }
    class Reply(val id: Int, val comment: Comment, val replyId: Int, val member: Int, val content: String) {
        val likes = mutableSetOf<Int>()
    }
    /** A report or a like/dislike action on a comment, as received. */
    data class Report(val member: Int, val target: String, val id: Int, val type: Int, val typeCode: Int = 0)

    /** One set of posts with their topics, comments and replies: community or recommend. */
    inner class Store(val prefix: String) {
        private val ids = AtomicInteger()
        val topics = mutableListOf<Topic>()
        val posts = mutableListOf<Post>()
        val reports = mutableListOf<Report>()

        fun addTopic(name: String, type: Int = 0): Int = synchronized(this@ApiServer) {
            Topic(ids.incrementAndGet(), name, type).also { topics += it }.id
        }

        fun addPost(member: Int, content: String, topicIds: List<Int>, type: Int = 1,
                    images: List<String> = emptyList(), cartoonId: Long = 0): Int = synchronized(this@ApiServer) {
            Post(ids.incrementAndGet(), member, type, topicIds, content, images, cartoonId).also { posts += it }.id
        }

        fun addComment(postId: Int, member: Int, content: String): Int = synchronized(this@ApiServer) {
            val post = posts.find { it.id == postId } ?: throw ApiError(404, "内容不存在")
            Comment(ids.incrementAndGet(), post, member, content).also { post.comments += it }.id
        }

        fun addReply(commentId: Int, member: Int, content: String, replyId: Int = 0): Int = synchronized(this@ApiServer) {
            val comment = comment(commentId)
            if (replyId != 0 && comment.replies.none { it.id == replyId }) throw ApiError(404, "回复不存在")
            Reply(ids.incrementAndGet(), comment, replyId, member, content).also { comment.replies += it }.id
        }

        fun post(id: Int) = posts.find { it.id == id } ?: throw ApiError(404, "内容不存在")
        fun comment(id: Int) = posts.flatMap { it.comments }.find { it.id == id } ?: throw ApiError(404, "评论不存在")
        fun reply(id: Int) = posts.flatMap { it.comments }.flatMap { it.replies }.find { it.id == id }
            ?: throw ApiError(404, "回复不存在")
    }

    val community = Store("community")
    val recommend = Store("recommend")
    private val nicknames = mutableMapOf<Int, String>()
    private val uploads = mutableListOf<ByteArray>()
    private val failures = mutableMapOf<String, Int>()
    private val routes = mutableListOf<Route>()
    private val gson = Gson()
    private var server: HttpServer? = null

    /** The ad error reports received, each the JSON body as sent. */
    val adReports = mutableListOf<String>()

    /** The ids of the books top.json blocks. */
    @Volatile
    var blockedBooks: List<String> = emptyList()

    /** The reader's tasks members reported done, as "member type score". */
    val tasks = mutableListOf<String>()

    lateinit var baseUrl: String
        private set

    init {
        storeRoutes(community, "communityId", "communityId")
        storeRoutes(recommend, "recommendId", "recommentId")
        route("POST", "community/upload") { call ->
            uploads += Base64.getDecoder().decode(call.str("avatar"))
            mapOf("path" to "${baseUrl}uploads/${uploads.size}")
        }
        route("GET", "uploads/{id}") { call ->
            Raw(uploads.getOrNull(call.args[0].toInt() - 1) ?: throw ApiError(404, "文件不存在"), "image/jpeg")
        }
        route("POST", "ad/report") { call -> adReports += call.body; null }
        route("POST", "task/report") { call ->
            tasks += "${call.member()} ${call.int("type")} ${call.int("score")}"
            null
        }
        route("GET", "top.json") { Raw(gson.toJson(mapOf("list" to blockedBooks)).toByteArray(), "application/json") }
    }

    /** Adds an endpoint; {x} in pattern matches one path segment, handed on in Call.args. */
    fun route(method: String, pattern: String, handler: (Call) -> Any?) {
        val regex = pattern.split('/').joinToString("/") { if (it.startsWith("{")) "([^/]+)" else Regex.escape(it) }
        routes += Route(method, Regex(regex), handler)
    }

    fun addMember(id: Int, nickname: String) = synchronized(this) { nicknames[id] = nickname }

    /**
     * A few topics, posts by another member and a comment, for a run to show. Member 1 is the one
     * OneKeyLoginActivity signs in.
     */
    fun seed() {
        addMember(1, "本机用户")
        addMember(2, "漫友小明")
        for (store in listOf(community, recommend)) {
            val first = store.addTopic("热门推荐")
            val second = store.addTopic("新番讨论")
            val images = listOf(0xE57373, 0x64B5F6, 0x81C784).map { addImage(it) }
            val post = store.addPost(2, "这部漫画的画风太好看了", listOf(first, second), images = images)
            store.addPost(2, "求推荐类似的热血漫画", listOf(first, second), type = 2)
            store.addComment(post, 2, "同感")
            store.addPost(2, "分享一张喜欢的封面", listOf(store.addTopic("封面分享", type = 1)))
            store.addPost(2, "最近在追的新番", listOf(store.addTopic("追番日常", type = 2)), type = 2)
        }
    }

    /** The next times requests of path fail with HTTP 500. */
    fun failNext(path: String, times: Int) = synchronized(this) { failures[path] = times }

    /** A plain image of one colour, served like an upload; its URL. */
    private fun addImage(rgb: Int): String = synchronized(this) {
        val image = BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(rgb); fillRect(0, 0, 240, 320) }
        uploads += ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        "${baseUrl}uploads/${uploads.size}"
    }

    fun uploadCount(): Int = synchronized(this) { uploads.size }

    fun start(): String {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/")
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val params = parse(exchange.requestURI.rawQuery) + if (exchange.requestHeaders.getFirst("Content-Type")
                ?.startsWith("application/x-www-form-urlencoded") == true) parse(body) else emptyMap()
        val member = exchange.requestHeaders.getFirst("uid")?.toIntOrNull() ?: 0
        val (status, type, bytes) = synchronized(this) {
            val failing = failures[path] ?: 0
            val match = routes.firstNotNullOfOrNull { r ->
                r.pattern.matchEntire(path)?.takeIf { r.method == exchange.requestMethod }?.let { r to it }
            }
            when {
                failing > 0 -> { failures[path] = failing - 1; Triple(500, "text/plain", "failure".toByteArray()) }
                match == null -> Triple(404, "text/plain", "no such endpoint".toByteArray())
                else -> try {
                    when (val data = match.first.handler(Call(params, match.second.groupValues.drop(1), member, body))) {
                        is Raw -> Triple(200, data.type, data.bytes)
                        else -> Triple(200, JSON, envelope(200, "ok", data))
                    }
                } catch (e: ApiError) {
                    Triple(200, JSON, envelope(e.code, e.message, null))
                } catch (e: RuntimeException) {
                    Triple(500, "text/plain", e.toString().toByteArray())
                }
            }
        }
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun envelope(code: Int, msg: String?, data: Any?) =
        gson.toJson(mapOf("code" to code, "msg" to msg, "data" to data)).toByteArray()

    private fun parse(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun nickname(id: Int) = nicknames[id] ?: "用户$id"

    private fun status(likes: Set<Int>, member: Int) = if (member in likes) 1 else 2

    /** type 1 likes, 2 unlikes; the count changes only when the member's like does. */
    private fun like(likes: MutableSet<Int>, call: Call) {
        when (call.int("type")) {
            1 -> likes += call.member()
            2 -> likes -= call.member()
            else -> throw ApiError(400, "参数错误 type")
        }
    }

    private fun own(owner: Int, call: Call) {
        if (owner != call.member()) throw ApiError(403, "无权操作")
    }

    private fun <T> page(items: List<T>, call: Call, json: (T) -> Any): Map<String, Any> {
        val index = call.page("pageIndex", 1)
        val size = call.page("pageSize", 30)
        val end = index * size >= items.size
        return mapOf("list" to items.drop((index - 1) * size).take(size).map(json), "total" to items.size,
            "isEnd" to end, "isLastPage" to end)
    }

    private fun postJson(p: Post, member: Int) = mapOf("id" to p.id, "type" to p.type,
        "member" to mapOf("id" to p.member, "nickname" to nickname(p.member), "avatar" to ""),
        "content" to p.content, "images" to p.images, "createTime" to p.createTime, "status" to 1,
        "commentCount" to p.comments.size, "likeCount" to p.likes.size, "likeStatus" to status(p.likes, member),
        "cartoon" to mapOf("id" to p.cartoonId))

    private fun commentJson(c: Comment, member: Int) = mapOf("id" to c.id, "memberId" to c.member,
        "nickname" to nickname(c.member), "avatar" to "", "content" to c.content, "createTime" to c.createTime,
        "likeStatus" to status(c.likes, member), "likeCount" to c.likes.size, "replyCount" to c.replies.size,
        "replyList" to c.replies.take(FIRST_REPLIES).map { replyJson(it, member) })

    private fun replyJson(r: Reply, member: Int) = mapOf("id" to r.id, "memberId" to r.member,
        "replyId" to r.replyId, "nickname" to nickname(r.member), "content" to r.content,
        "likeStatus" to status(r.likes, member), "likeCount" to r.likes.size)

    private fun storeRoutes(store: Store, idKey: String, listKey: String) {
        val prefix = store.prefix
        route("GET", prefix) { call ->
            val topic = call.page("topicId", -1)
            val type = call.params["type"]?.toIntOrNull()
            page(store.posts.filter { (type == null || it.type == type) && (topic == -1 || topic in it.topicIds) }
                .sortedByDescending { it.id }, call) { postJson(it, call.memberId) }
        }
        route("GET", "$prefix/topic") { call ->
            val type = call.params["type"]?.toIntOrNull()
            val topics = store.topics.filter { type == null || it.type == type }.sortedBy { it.id }
            mapOf("list" to (if (call.params["sortOrder"] == "desc") topics.reversed() else topics)
                .map { mapOf("id" to it.id, "name" to it.name) })
        }
        route("GET", "member/$prefix") { call ->
            val type = call.params["type"]?.toIntOrNull()
            page(store.posts.filter { it.member == call.member() && (type == null || it.type == type) }
                .sortedByDescending { it.id }, call) { postJson(it, call.memberId) }
        }
        route("POST", "$prefix/add") { call ->
            val topics = call.str("topicIds").split(',').mapNotNull { it.trim().toIntOrNull() }
            val images = call.params["pictures"].orEmpty().split(',').filter { it.isNotBlank() }
            store.addPost(call.member(), call.str("content"), topics, images = images,
                cartoonId = call.params["cartoonId"]?.toLongOrNull() ?: 0)
            null
        }
        route("DELETE", "$prefix/del") { call ->
            val post = store.post(call.int(idKey))
            own(post.member, call)
            store.posts -= post
            null
        }
        route("POST", "$prefix/report") { call ->
            store.reports += Report(call.member(), "post", store.post(call.int(idKey)).id, call.int("type")); null
        }
        route("POST", "$prefix/like") { call -> like(store.post(call.int(idKey)).likes, call); null }
        route("GET", "$prefix/commentList") { call ->
            page(store.post(call.int(listKey)).comments.sortedByDescending { it.id }, call) { commentJson(it, call.memberId) }
        }
        route("POST", "$prefix/comment") { call ->
            store.addComment(call.int(idKey), call.member(), call.str("content")); null
        }
        route("DELETE", "$prefix/comment/{id}") { call ->
            val comment = store.comment(call.args[0].toInt())
            own(comment.member, call)
            comment.post.comments -= comment
            null
        }
        route("POST", "$prefix/comment/like") { call -> like(store.comment(call.int("id")).likes, call); null }
        route("POST", "$prefix/commentreport") { call ->
            store.reports += Report(call.member(), "comment", store.comment(call.int("id")).id, call.int("type"), call.int("typeCode"))
            null
        }
        route("GET", "$prefix/commentreplyList") { call ->
            page(store.comment(call.int("commentId")).replies, call) { replyJson(it, call.memberId) }
        }
        route("POST", "$prefix/commentReply") { call ->
            store.addReply(call.int("commentId"), call.member(), call.str("content"), call.int("replyId")); null
        }
        route("DELETE", "$prefix/commentReply/{id}") { call ->
            val reply = store.reply(call.args[0].toInt())
            own(reply.member, call)
            reply.comment.replies -= reply
            null
        }
        route("POST", "$prefix/commentReply/like") { call -> like(store.reply(call.int("replyId")).likes, call); null }
    }

    companion object {
        private const val JSON = "application/json; charset=utf-8"
        private const val FIRST_REPLIES = 3

        /** Starts a server with a few topics and posts and prints its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer()
            val url = server.start()
            server.seed()
            println("API server: $url (set -Dapi.url=$url)")
            Thread.currentThread().join()
        }
    }
}
