// Stand-in for a camera request (type only).
package backend;

public class Request {
}
