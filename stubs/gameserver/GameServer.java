package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game's server, on this machine only. The app reaches it through the JVM's
 * http.proxyHost / http.proxyPort properties, so requests carry the absolute URL and only its path
 * is matched. Per UID (the posted form field "UID") it keeps which of places 1..5 are unlocked
 * (1 and 2 from the start) and whether ads are disabled. Answers are text/plain rows separated by
 * "\n", the first row "OK"; a missing UID or a place outside 1..5 gets 400, an unknown path 404.
 */
public class GameServer implements HttpHandler
{
	private static final int NUM_PLACE = 5;

	/**
	 * The paths that need a UID.
	 */
	private static final Set<String> UID_PATHS = Set.of("/checkConnection.php", "/RapidToss/getUnlockInfo.php",
			"/RapidToss/unlockPlace.php", "/RapidToss/disableAd.php");

	private final HttpServer server;

	private final Map<String, boolean[]> unlockedPlaces = new HashMap<String, boolean[]>();

	private final Set<String> adDisabled = new HashSet<String>();

	/**
	 * The promotions version /getPromoVersion.php answers.
	 */
	int promoVersion = 1;

	private GameServer(HttpServer server)
	{
		this.server = server;
	}

	/**
	 * args[0] is the port, 8080 when absent.
	 */
	public static void main(String[] args) throws IOException
	{
		int port = (args.length > 0) ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("GameServer: listening on port " + port);
	}

	public static GameServer start(int port) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		GameServer gameServer = new GameServer(server);
		server.createContext("/", gameServer);
		server.start();
		return gameServer;
	}

	public void stop()
	{
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = readForm(exchange);
		String uid = form.get("UID");

		if (path.equals("/getPromoVersion.php"))
		{
			send(exchange, 200, "OK\n" + promoVersion);
		}
		else if (!UID_PATHS.contains(path))
		{
			send(exchange, 404, "Not found");
		}
		else if (uid == null)
		{
			send(exchange, 400, "UID missing");
		}
		else if (path.equals("/checkConnection.php"))
		{
			send(exchange, 200, "OK");
		}
		else if (path.equals("/RapidToss/disableAd.php"))
		{
			adDisabled.add(uid);
			send(exchange, 200, "OK\n1");
		}
		else if (path.equals("/RapidToss/getUnlockInfo.php"))
		{
			send(exchange, 200, "OK\n" + (adDisabled.contains(uid) ? 1 : 0) + placeRows(uid));
		}
		else
		{
			int place = parsePlace(form.get("place"));
			if (place < 1 || place > NUM_PLACE)
			{
				send(exchange, 400, "place must be 1 to " + NUM_PLACE);
				return;
			}

			placesOf(uid)[place] = true;
			send(exchange, 200, "OK" + placeRows(uid));
		}
	}

	/**
	 * Index 0 is unused; places 1 and 2 start unlocked.
	 */
	private boolean[] placesOf(String uid)
	{
		boolean[] places = unlockedPlaces.get(uid);
		if (places == null)
		{
			places = new boolean[NUM_PLACE + 1];
			places[1] = true;
			places[2] = true;
			unlockedPlaces.put(uid, places);
		}
		return places;
	}

	/**
	 * One row per place 1..5, each preceded by "\n": 1 when unlocked, else 0.
	 */
	private String placeRows(String uid)
	{
		boolean[] places = placesOf(uid);
		StringBuilder rows = new StringBuilder();
		for (int place = 1; place <= NUM_PLACE; place++)
		{
			rows.append('\n').append(places[place] ? 1 : 0);
		}
		return rows.toString();
	}

	/**
	 * 0 when the field is missing or not a number.
	 */
	private static int parsePlace(String place)
	{
		try
		{
			return Integer.parseInt(place);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * Decodes the application/x-www-form-urlencoded request body.
	 */
	private static Map<String, String> readForm(HttpExchange exchange) throws IOException
	{
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&"))
		{
			if (pair.length() == 0)
			{
				continue;
			}
			String[] nameValue = pair.split("=", 2);
			String value = (nameValue.length > 1) ? nameValue[1] : "";
			form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return form;
	}

	private static void send(HttpExchange exchange, int status, String answer) throws IOException
	{
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
