package utilities;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class ResourceLoader
{
	/**
	 * 
	 * @param resourceName The path of the resource to load.
	 * @return A stream of the resource, or null if it was not found.
	 */
	public static InputStream loadResourceToInputStream(final String resourceName)
	{
		// Names are class loader paths with no leading '/', e.g. Definitions.ICON_PATH.
		final ClassLoader loader = ResourceLoader.class.getClassLoader();
		// doPrivileged lets the lookup run with this class's own permissions when called from less
		// privileged code.
		InputStream in = (InputStream) AccessController.doPrivileged(new PrivilegedAction()
		{
		    public Object run()
            {
                // A null loader means the bootstrap loader, so fall back to the system class
                // loader.
                if (loader != null)
                {
                    return loader.getResourceAsStream(resourceName);
                }
                else
                {
                    return ClassLoader.getSystemResourceAsStream(resourceName);
                }
            }
		});
		
		return(in);
	}
	
	public static byte[] loadResourceToByteArray(String resourceName)
	{
		// The stream is closed once it has been read.
		try (InputStream in = loadResourceToInputStream(resourceName))
		{
			return(convertInputStreamToByteArray(in));
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return(null);
		}
	}
	
	public static byte[] convertInputStreamToByteArray(InputStream in)
	{
		if(in == null) return(null);
		int BlockLen = 256;
		int len, offset = 0;
	    byte[] data = new byte[BlockLen], newData;
	    try
	    {
	        // Capacity doubles each time a read fills the free space: 256, 512, 1024 and so on.
	        while ( (len = in.read(data, offset, data.length-offset)) > 0)
	        {
	        	// grow the buffer when the read filled the remaining space
	        	if (len == data.length-offset)
	        	{
	        		newData = new byte[data.length*2];
	        		System.arraycopy(data, 0, newData, 0, data.length);
	        		data = newData;
	        		newData = null;
	        	}
	        	offset += len;
	        }
	    }
	    catch(IOException e)
	    {
	    	// A read that fails part-way gives no data rather than part of it.
	    	e.printStackTrace();
	    	return(null);
	    }
		// Only the bytes read are returned, not the buffer's free space.
		return(Arrays.copyOf(data, offset));
	}
	
	/**
	 * Loads a soundbank from a serialized .gm binary file.
	 * 
	 * @param soundbankFileName
	 * Filename of the file in the jar to read.
	 * @return
	 * Stream of the file's bytes.
	 */
	public static InputStream loadSoundbank(String soundbankFileName)
	{
		return(loadResourceToInputStream(soundbankFileName));
	}
	
	public static Image loadImage(String imageName)
	{
		byte[] imageData = loadResourceToByteArray(imageName);
		// createImage may decode lazily, so the image can be incomplete on return.
		Image image = Toolkit.getDefaultToolkit().createImage(imageData);
		
		return(image);
	}
}
