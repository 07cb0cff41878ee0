/*
 * One gateway method's name and image URL, read-only once built.
 */
package co.valmera.app.data.model.bundlerecommendation;

public class GatewayMethodModel {
    private String methodName;
    private String imageUrl;

    public String getMethodName() {
        return methodName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
