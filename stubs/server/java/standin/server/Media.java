/* Stand-in server, audio. and img.: serves the files it holds under data/media (plain placeholders), by the
 * last part of the path, and the files the app uploaded (uploads/); anything else is not found. */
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
        if (name.isEmpty() || !f.isFile()) return null;
        String type = name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".svg") ? "image/svg+xml" : "application/octet-stream";
        return new StandInServer.Raw(Files.readAllBytes(f.toPath()), type);
    }
}
