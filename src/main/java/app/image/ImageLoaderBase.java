/*
 * Empty base class with no members; GlideImageLoader extends it.
 */
package app.image;

public class ImageLoaderBase {

}
