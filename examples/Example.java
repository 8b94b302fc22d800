import java.io.OutputStreamWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import org.fenronix.json.JsonObject;
import org.fenronix.json.JsonReader;
import org.fenronix.json.JsonWriter;
import org.fenronix.json.utils.JsonOutputFormat;

/**
 * Reads JSON text from standard input, writes it back compact and pretty-printed, then converts a
 * small Java map to JSON.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		JsonObject json = new JsonReader(System.in, "UTF-8").readJsonObject();

		JsonWriter writer = new JsonWriter(new OutputStreamWriter(System.out, "UTF-8"));
		writer.write(json, null);
		writer.write("\r\n");
		writer.write(json, new JsonOutputFormat());
		writer.write("\r\n");
		writer.flush();

		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("name", "fenronix");
		map.put("sizes", new int[] { 1, 2, 3 });
		System.out.println(JsonObject.valueOf(map));
	}
}
