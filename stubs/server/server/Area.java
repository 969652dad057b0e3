/*
 * Stand-in for the app's backend: one area of endpoints (account, contacts, chat, ...), one file
 * each, holding its own state in public fields; StubServer installs it with one line and tests reach
 * it with server.area(TheArea.class).
 */
package server;

public interface Area {

    void register(StubServer server);
}
