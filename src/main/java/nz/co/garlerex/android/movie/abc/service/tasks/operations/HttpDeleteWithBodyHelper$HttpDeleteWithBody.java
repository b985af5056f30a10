package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
* DELETE Http method with entity body.
*/
public class HttpDeleteWithBodyHelper$HttpDeleteWithBody
  extends HttpEntityEnclosingRequestBase
{
  /**
   * The standard HttpDelete cannot carry an entity. Extending the entity-enclosing base allows a
   * body while still sending DELETE.
   */
  public static final String METHOD_NAME = "DELETE";
  
  public HttpDeleteWithBodyHelper$HttpDeleteWithBody(String uri)
  {
    setURI(URI.create(uri));
  }
  
  public HttpDeleteWithBodyHelper$HttpDeleteWithBody(URI uri)
  {
    setURI(uri);
  }
  
  /**
   * This constructor leaves the URI unset, so it must be set before the request is executed.
   */
  public HttpDeleteWithBodyHelper$HttpDeleteWithBody() {}
  
  @Override
  public String getMethod()
  {
    return "DELETE";
  }
}
