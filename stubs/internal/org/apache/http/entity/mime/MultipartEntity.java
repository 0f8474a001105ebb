/* Stand-in for the repackaged httpmime MultipartEntity: httpmime's own. */
package internal.org.apache.http.entity.mime;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
