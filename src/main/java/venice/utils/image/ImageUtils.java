package venice.utils.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Picture helpers: scaled copies (the thumbnails of the mail templates).
 */
public class ImageUtils {

	/**
	 * Writes a copy of the picture at inputImagePath scaled by percent (0.25 makes it a quarter
	 * of the size) to outputImagePath, in the format its extension names, and returns
	 * outputImagePath.
	 */
	public static String resize(String inputImagePath, String outputImagePath, double percent) throws IOException {
		BufferedImage input = ImageIO.read(new File(inputImagePath));
		if (input == null)
			throw new IOException("Not a picture: " + inputImagePath);
		int width = Math.max(1, (int) Math.round(input.getWidth() * percent));
		int height = Math.max(1, (int) Math.round(input.getHeight() * percent));
		String format = outputImagePath.substring(outputImagePath.lastIndexOf('.') + 1).toLowerCase();
		if (format.equals("jpeg"))
			format = "jpg";
		// jpg and bmp hold no transparency
		boolean opaque = format.equals("jpg") || format.equals("bmp");
		BufferedImage output = new BufferedImage(width, height,
				opaque ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = output.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g.drawImage(input, 0, 0, width, height, null);
		g.dispose();
		if (!ImageIO.write(output, format, new File(outputImagePath)))
			throw new IOException("No writer for " + format + ": " + outputImagePath);
		return outputImagePath;
	}
}
