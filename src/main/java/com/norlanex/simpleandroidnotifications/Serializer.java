package com.norlanex.simpleandroidnotifications;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {
    /**
     * Turn an object into text for SharedPreferences
     *
     * @param object Serializable object
     * @return Base64 of the object's Java serialization
     */
    public static String serialize(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Turn text made by serialize back into its object
     *
     * @param serialized Base64 of an object's Java serialization
     * @return the object
     * @throws Exception if the text is not Base64 of a serialized object
     */
    public static Object deserialize(String serialized) throws Exception {
        byte[] bytes = Base64.decode(serialized, Base64.DEFAULT);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }
}
