// Starts the local replacements of the servers the app talks to, on 127.0.0.1 with free ports:
// the app's own API (AppApiServer) on one port, Google's Drive (DriveServer) and Calendar
// (CalendarServer) together on another, since both clients take one root URL. start() also sets
// the two system properties that point the app at them (ApiHost.PROPERTY, GoogleApiRoot.PROPERTY);
// stop() clears them. main() starts them and prints their addresses until the process is stopped.
package localserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import kr.co.cysaria.schmemo.api.ApiHost;
import kr.co.cysaria.schmemo.util.GoogleApiRoot;

public final class LocalServers {

    public static AppApiServer app;
    public static CalendarServer calendar;

    private static HttpServer appServer;
    private static HttpServer googleServer;

    private LocalServers() {
    }

    /**
     * Starts the servers with fresh data; the holiday files are read from
     * src/main/assets/databases under the working directory (the project's root).
     */
    public static synchronized void start() throws IOException {
        appServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        googleServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        app = new AppApiServer(appServer, new File("src/main/assets/databases"));
        new DriveServer(googleServer);
        calendar = new CalendarServer(googleServer);
        appServer.start();
        googleServer.start();
        System.setProperty(ApiHost.PROPERTY, appUrl());
        System.setProperty(GoogleApiRoot.PROPERTY, googleUrl());
    }

    public static synchronized void stop() {
        System.clearProperty(ApiHost.PROPERTY);
        System.clearProperty(GoogleApiRoot.PROPERTY);
        appServer.stop(0);
        googleServer.stop(0);
    }

    /** The base URL of the app's API, e.g. http://127.0.0.1:40123 */
    public static String appUrl() {
        return "http://127.0.0.1:" + appServer.getAddress().getPort();
    }

    /** The root URL for the Drive and Calendar clients, e.g. http://127.0.0.1:40124/ */
    public static String googleUrl() {
        return "http://127.0.0.1:" + googleServer.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("App API:      " + appUrl() + "   (-D" + ApiHost.PROPERTY + "=" + appUrl() + ")");
        System.out.println("Drive API:    " + googleUrl() + "drive/v3/");
        System.out.println("Calendar API: " + googleUrl() + "calendar/v3/   (-D" + GoogleApiRoot.PROPERTY + "=" + googleUrl() + ")");
    }
}
