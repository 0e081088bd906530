/*
 * Turns any object into a request body by building its Gson JSON tree and writing the text of each
 * top-level member's value back to back, dropping the member names.
 */
package com.sdk.poibase;

import com.didichuxing.foundation.fortyfiveuvwku.Serializer;
import com.didichuxing.foundation.gson.GsonAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

public class GsonBodySerializer extends Serializer<Object> {
    public GsonBodySerializer() {
    }

    @Override
    public InputStream serialize(Object mode) throws IOException {
        // getAsJsonObject throws when the object does not serialize to a JSON object, such as a
        // string or a list.
        JsonObject jsonObject = (new GsonAdapter()).getGson().toJsonTree(mode).getAsJsonObject();
        Iterator<Map.Entry<String, JsonElement>> iterator = jsonObject.entrySet().iterator();

        // Concatenates the values of the top-level members of the object
        StringBuilder json = new StringBuilder();
        while(iterator.hasNext()) {
            Map.Entry<String, JsonElement> entry = iterator.next();
            // Values are joined with no separator, so an object serializing to {"a":1,"b":"x"}
            // yields the body 1"x".
            json.append(entry.getValue().toString());
        }

        String request = json.toString();
        // getBytes() with no argument encodes using the platform default charset.
        ByteArrayInputStream stream = new ByteArrayInputStream(request.getBytes());
        return stream;
    }
}
