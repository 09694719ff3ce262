// Stand-in server framework (tests and AppHost only): one host of the stand-in server, chosen by host name.
package standin;

public interface Host {
    Response handle(Request request) throws Exception;
}
