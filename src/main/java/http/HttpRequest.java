package http;

/**
 * A GET request for {@link HttpTask}; built with {@link Builder}.
 */
public class HttpRequest {

    private final String url;

    private HttpRequest(Builder builder) {
        url = builder.url;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {

        private String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
