/* Stand-in server, audio. and img.: serves the files it holds under data/media (plain placeholders), by the
 * last part of the path, and the files the app uploaded (uploads/); a sound or picture that a record of the shipped
 * lexicons names without a file of its own gets the placeholder of its kind (placeholder.mp3, a silent one, or
 * placeholder.png); anything else is not found. */
package standin.server;

import java.io.File;
import java.nio.file.Files;

final class Media implements StandInServer.Handler {
    private final StandInServer s;

    Media(StandInServer s) { this.s = s; }

    @Override
    public Object handle(StandInServer.Request r) throws Exception {
        String name = r.api.substring(r.api.lastIndexOf('/') + 1);
        File f = r.api.startsWith("uploads/") ? new File(new File(s.state, "uploads"), name) : new File(new File(s.data, "media"), name);
        // a sound or picture that a record of the shipped lexicons names, with no file of its own: the placeholder of its kind
        if (!f.isFile() && name.matches(".+\\.(mp3|png)") && named(name)) f = new File(new File(s.data, "media"), "placeholder" + name.substring(name.lastIndexOf('.')));
        if (name.isEmpty() || !f.isFile()) return null;
        String type = name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".svg") ? "image/svg+xml" : "application/octet-stream";
        return new StandInServer.Raw(Files.readAllBytes(f.toPath()), type);
    }

    /** Whether a record of a lexicon the app ships (src/main/assets/ciku) names the file name, as a quoted value. */
    private boolean named(String name) throws Exception {
        File[] files = s.assetFile("ciku").listFiles();
        if (files != null) for (File c : files) if (new String(Files.readAllBytes(c.toPath()), java.nio.charset.StandardCharsets.UTF_8).contains(":\"" + name + "\"")) return true;
        return false;
    }
}
