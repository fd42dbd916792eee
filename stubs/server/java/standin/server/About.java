/* Stand-in server, about.: the app's information pages (about, common questions, member service, privacy, terms,
 * personal-information list), each a plain HTML file of data/about named by its path; anything else is not found. */
package standin.server;

import java.io.File;
import java.nio.file.Files;

final class About implements StandInServer.Handler {
    private final StandInServer s;

    About(StandInServer s) { this.s = s; }

    @Override
    public Object handle(StandInServer.Request r) throws Exception {
        File f = new File(new File(s.data, "about"), r.api + ".html");
        if (!r.api.matches("[a-z]+") || !f.isFile()) return null;
        return new StandInServer.Raw(Files.readAllBytes(f.toPath()), "text/html; charset=UTF-8");
    }
}
