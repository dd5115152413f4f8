// Stand-in for the school's OA server, for tests and the start, in memory.
package com.dk.mp.apps.oa.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.util.*;

public class OAServer {
	static final String CIRCULATION = "shouyue 收阅 yb chuanyue 传阅 yb banjie 办结 yb", APPROVAL = "nextStep 下一步 zb tg 通过 bj btg 不通过 bj";
	// id, module, title, category, time, body, state, opinions as html
	List<String[]> documents = new ArrayList<>();
	HttpServer server;

	public static OAServer start(int port) throws IOException {
		OAServer oa = new OAServer();
		String[] seed = "OA_LWCY 来文传阅 公文 3002 OA_FWCY 发文传阅 公文 3002 OA_YYGL 用印申请 用印管理 c330 OA_NEWS_SUBMIT 新闻投稿 新闻 2110 OA_CCSQ 出差申请 出差 2110".split(" ");
		int n = 0;
		for (int m = 0; m < seed.length; m += 4)
			for (int state = 0; state < 4; state++)
				for (int i = Character.digit(seed[m + 3].charAt(state), 16); i > 0; i--, n++) {
					boolean hall = m == 8 && n % 3 == 0;
					String title = (hall ? "会场借用" : seed[m + 1]) + " " + n;
					oa.documents.add(new String[] {"" + n, seed[m], title, hall ? "会场管理" : seed[m + 2], "2024-05-20 10:" + (10 + n), "关于" + title + "的正文。", "db zb bj yb".split(" ")[state], ""});
				}
		oa.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		oa.server.createContext("/", oa::handle);
		oa.server.start();
		return oa;
	}

	public void stop() {
		server.stop(0);
	}

	synchronized void handle(HttpExchange exchange) throws IOException {
		var form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
			String[] field = pair.split("=", 2);
			if (field.length == 2) form.put(URLDecoder.decode(field[0], UTF_8), URLDecoder.decode(field[1], UTF_8));
		}
		String json = answer(exchange.getRequestURI().getPath(), form);
		if (json == null) exchange.sendResponseHeaders(404, -1);
		else {
			byte[] bytes = ("{" + json + "}").getBytes(UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
		}
		exchange.close();
	}

	String answer(String path, Map<String, String> form) {
		String id = form.get("id"), type = form.get("type"), key = form.get("key"), json = "";
		String[] document = documents.stream().filter(d -> d[0].equals(id)).findFirst().orElse(null);
		String[] actions = document == null ? new String[0] : (document[1].endsWith("CY") ? CIRCULATION : APPROVAL).split(" ");
		if (path.equals("/apps/oa/list")) {
			var found = documents.stream().filter(d -> d[1].equals(type) && (key != null ? d[2].contains(key) : Arrays.asList("all", d[6]).contains(form.get("process"))))
					.sorted((a, b) -> b[4].compareTo(a[4])).toList();
			var page = found.stream().skip(Integer.parseInt(form.getOrDefault("pageNo", "1")) * 10 - 10).limit(10)
					.map(d -> "{" + pair("title", d[2]) + "," + pair("type", d[3]) + "," + pair("time", d[4]) + ",\"param\":{" + pair("id", d[0]) + "}}");
			return "\"totalPages\":" + (found.size() + 9) / 10 + ",\"list\":[" + String.join(",", page.toList()) + "]";
		}
		if (path.equals("/apps/oa/detail") && document != null) {
			for (int i = 0; document[6].equals("db") && i < actions.length; i += 3)
				json += ",{" + pair("key", actions[i]) + "," + pair("value", actions[i + 1]) + "}";
			return pair("html", "<html><body><h3>" + escape(document[2]) + "</h3><p>" + document[4] + "</p><p>" + escape(document[5]) + "</p>" + document[7] + "</body></html>") + ",\"jbxxs\":[" + json.replaceFirst(",", "") + "],\"params\":{" + pair("id", id) + "},\"submit\":{\"suggestion\":\"true\"}";
		}
		if (!path.equals("/apps/oa/subOpinion")) return null;
		int action = Arrays.asList(actions).indexOf(type);
		String message = document == null ? "文档不存在" : !document[6].equals("db") ? "文档不在待办中" : action % 3 != 0 ? "未知的操作" : "提交成功";
		boolean done = message.equals("提交成功");
		if (done) {
			document[7] += "<p>" + escape(actions[action + 1] + "：" + form.getOrDefault("suggestion", "")) + "</p>";
			document[6] = actions[action + 2];
		}
		return "\"data\":" + done + "," + pair("msg", message);
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String pair(String name, String value) {
		String quoted = "\"" + name + "\":\"";
		for (char c : value.toCharArray())
			quoted += c == '"' || c == '\\' ? "\\" + c : c < 32 ? String.format("\\u%04x", (int) c) : c;
		return quoted + "\"";
	}
}
