// Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 (the
// JDK's HttpServer) answering every path the app calls, in the {code, message, data} envelope that
// network/json reads. Answers are computed from stubs/backend/data.json and from what earlier
// requests stored (users, tokens, chosen tags); cover images are placeholder PNGs it draws itself.
// Point the app at it with the system property "pop.host" set to [url].
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32
import java.util.zip.Deflater

class LocalBackend(dataFile: File = File("stubs/backend/data.json")) : Closeable {
    /** One request as the server received it; [body] is the JSON inside the {"data": ...} wrapper. */
    data class Received(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

    class User(val id: Int, val uuId: String, var token: String) {
        val tags = mutableListOf<Long>()
    }

    val received = CopyOnWriteArrayList<Received>()
    val users = ConcurrentHashMap<String, User>()
    /** While true every path answers HTTP 500. */
    @Volatile var failing = false

    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val videos = data.getAsJsonArray("videos").map { it.asJsonObject }
    private val nextId = AtomicInteger(1000)
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start(): LocalBackend {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "application/json", envelope("0", e.toString(), JsonNull.INSTANCE))
            }
        }
        server.start()
        return this
    }

    override fun close() = server.stop(0)

    fun paths(): List<String> = received.map { it.path }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        if (path.startsWith("cover/")) {
            send(exchange, 200, "image/png", cover(path.removePrefix("cover/").substringBefore('.').toIntOrNull() ?: 0))
            return
        }
        val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        // The app sends {"data":"<json text>"}; the inner text is the request's own body.
        val body = runCatching { JsonParser.parseString(raw).asJsonObject.get("data").asString }.getOrDefault(raw)
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") }
        received.add(Received(exchange.requestMethod, path, exchange.requestURI.rawQuery, headers, body))
        if (failing) {
            send(exchange, 500, "text/plain", "failing".toByteArray())
            return
        }
        val json = runCatching { JsonParser.parseString(body).asJsonObject }.getOrDefault(JsonObject())
        val user = headers["authorization"]?.removePrefix("Bearer ")?.let { token -> users.values.firstOrNull { it.token == token } }
        val answer: JsonElement = when (path) {
            "login/v1" -> login(json.get("uuId")?.asString ?: "")
            "check/token" -> JsonPrimitive(users.values.any { it.token == json.get("token")?.asString })
            "user/info" -> user?.let { userInfo(it) } ?: return fail(exchange, "401", "unknown token")
            "ellatia/user/add/tag" -> {
                val tags = json.getAsJsonArray("categoryTags")?.map { it.asLong } ?: emptyList()
                user?.tags?.apply { clear(); addAll(tags) } ?: return fail(exchange, "401", "unknown token")
                JsonNull.INSTANCE
            }
            "ellatia/ad/function/config" -> data.get("adFunctionConfig")
            "ellatia/recommend/v1" -> list(videos.filter { it.get("recommend").asBoolean })
            "ellatia/search/v1" -> {
                val word = query(exchange, "search").orEmpty()
                list(if (word.isEmpty()) videos.filter { it.get("recommend").asBoolean }
                else videos.filter { it.get("title").asString.contains(word, ignoreCase = true) })
            }
            "ellatia/category/v1" -> JsonArray().apply {
                data.getAsJsonArray("categories").forEach { c ->
                    val id = c.asJsonObject.get("categoryId").asLong
                    add(category(c.asJsonObject, videos.filter { v -> v.getAsJsonArray("categories").any { it.asLong == id } }))
                }
            }
            "ellatia/category/tag" -> JsonArray().apply {
                data.getAsJsonArray("tags").forEach { add(category(it.asJsonObject, emptyList())) }
            }
            "app/config/new" -> JsonArray().apply {
                val config = data.getAsJsonObject("appConfig")
                (json.getAsJsonArray("keyMarks") ?: JsonArray()).map { it.asString }.filter { config.has(it) }.forEach { key ->
                    val ids = config.getAsJsonArray(key).map { it.asInt }
                    add(JsonObject().apply {
                        addProperty("keyMark", key)
                        addProperty("v", list(ids.mapNotNull { id -> videos.firstOrNull { it.get("id").asInt == id } }).toString())
                    })
                }
            }
            else -> return fail(exchange, "404", "no such path: $path")
        }
        send(exchange, 200, "application/json", envelope("1", "success", answer))
    }

    private fun login(uuId: String): JsonElement {
        val user = users.getOrPut(uuId) { User(nextId.incrementAndGet(), uuId, "") }
        val newUser = user.token.isEmpty()
        user.token = "token-${user.id}-${System.nanoTime()}"
        return JsonObject().apply {
            addProperty("newUser", newUser)
            addProperty("userId", user.id)
            addProperty("accessToken", user.token)
            addProperty("expiresTime", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L)
        }
    }

    private fun userInfo(user: User) = JsonObject().apply {
        addProperty("id", user.id.toString())
        addProperty("nickname", "User${user.id}")
        addProperty("newUser", user.tags.isEmpty())
    }

    private fun category(c: JsonObject, items: List<JsonObject>) = JsonObject().apply {
        addProperty("categoryId", c.get("categoryId").asLong)
        addProperty("content", c.get("content").asString)
        add("ellatiaInfoVOList", list(items))
    }

    /** Videos as the app's VideoInfo, with cover URLs on this server. */
    private fun list(items: List<JsonObject>) = JsonArray().apply {
        items.forEach { v ->
            add(JsonObject().apply {
                for (key in listOf("id", "ellatiaId", "title", "desc", "videoUrl", "total")) add(key, v.get(key))
                addProperty("coverImage", url + v.get("coverImage").asString)
                addProperty("collect", 0)
                addProperty("like", 0)
                addProperty("hasPlay", 0)
                addProperty("youtubeCurrentSecond", 0f)
                addProperty("sdkType", 0)
            })
        }
    }

    private fun query(exchange: HttpExchange, name: String): String? =
        exchange.requestURI.rawQuery?.split('&')?.map { it.split('=', limit = 2) }
            ?.firstOrNull { it[0] == name }?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }

    private fun envelope(code: String, message: String, data: JsonElement): ByteArray =
        GsonBuilder().serializeNulls().create().toJson(JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
            add("data", data)
        }).toByteArray()

    private fun fail(exchange: HttpExchange, code: String, message: String) =
        send(exchange, 200, "application/json", envelope(code, message, JsonNull.INSTANCE))

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A 64x36 cover of one solid colour, a different hue per video. */
    private fun cover(id: Int): ByteArray {
        val w = 64
        val h = 36
        val rgb = java.awt.Color.HSBtoRGB((id * 0.13f) % 1f, 0.6f, 0.8f)
        val row = ByteArray(1 + w * 3) { i -> if (i == 0) 0 else (rgb shr (16 - ((i - 1) % 3) * 8)).toByte() }
        val raw = ByteArrayOutputStream().apply { repeat(h) { write(row) } }.toByteArray()
        val deflater = Deflater().apply { setInput(raw); finish() }
        val idat = ByteArrayOutputStream().apply {
            val buf = ByteArray(4096)
            while (!deflater.finished()) write(buf, 0, deflater.deflate(buf))
        }.toByteArray()
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            chunk(this, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array())
            chunk(this, "IDAT", idat)
            chunk(this, "IEND", ByteArray(0))
        }.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, bytes: ByteArray) {
        val crc = CRC32().apply { update(type.toByteArray()); update(bytes) }
        out.write(java.nio.ByteBuffer.allocate(4).putInt(bytes.size).array())
        out.write(type.toByteArray())
        out.write(bytes)
        out.write(java.nio.ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
    }
}
