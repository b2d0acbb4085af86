/*
 * Checks file paths with ESAPI's input validator by splitting each path at its last platform
 * separator, then checking the directory part against the "DirectoryName" rule and the file name
 * against the "FileName" rule, each capped at 255 characters with null input not allowed. The
 * single-path method returns null on a failed check, a trailing separator or an exception, and
 * otherwise returns the path unchanged. The array method applies it to each element in turn.
 */
package com.peltarel.generic.util.validate;

import java.io.File;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.ConfigurationException;

public class ValidateFileDirPath
{	
	private static Log log = LogFactory.getLog(ValidateFileDirPath.class);
	
	/**
	 * Stops at the first failing element and returns null; when all pass it returns the same array
	 * reference, so an empty array comes back as is.
	 */
	public static String[] validate(String[] filePathArray)
    {    	    	
    	for(String filePath : filePathArray)
    	{   	    		
    		if(validate(filePath) == null)
    		{
    			log.error("validate path failed: " + filePath);
    			return null;
    		}
    	}
    	return filePathArray;
    }
	
	public static String validate(String filePath)
	{		
		log.info("ValidateFileDirPath::validate enter...path=" + filePath);
    	
		String dirPath = null;
    	String fileName = null;
    	// Runs before the try block, so a null path throws here to the caller instead of yielding
    	// null.
    	int fileSepIdx = filePath.lastIndexOf(File.separator);
    	
    	try
    	{
	    	// With no separator the whole string is checked as a file name and no directory check
	    	// runs.
	    	if(fileSepIdx == -1)
	    	{
	    		fileName = filePath;
	    		log.info("file name: " + fileName);
	    		
	    		if(ESAPI.validator().isValidInput("validate_file_name", fileName, "FileName", 255, false) == false)
				{
					log.error("validate file name failed. file name: " + fileName);
					return null;
				}
	    	}    	
	    	else if(fileSepIdx == (filePath.length()-1))
			{
	    		// path ends with a separator, so there is no file name
	    		return null;
			}
	    	else
	    	{
		    	// For example, with separator "/", "logs/app.txt" gives dirPath "logs" and, below,
		    	// fileName "app.txt".
		    	dirPath = filePath.substring(0, fileSepIdx);
		    	log.info("dir path: " + dirPath);
		    	
		    	// The timings feed only the debug log lines and do not affect the result.
		    	long startTimeMs = Calendar.getInstance().getTimeInMillis();
		    	
		    	if(ESAPI.validator().isValidInput("validate_directory_path", dirPath, "DirectoryName", 255, false) == false)
		    	{
		    		log.error("validate dir path failed. dir path: " + dirPath);
		    		return null;
		    	}
		    	
		    	log.debug("Time millis spent at isValidInput(): " + (Calendar.getInstance().getTimeInMillis()-startTimeMs));
		    	
		    	fileName = filePath.substring(fileSepIdx+1, filePath.length());
		    	
		    	log.info("file name: " + fileName);
		    	
		    	startTimeMs = Calendar.getInstance().getTimeInMillis();
		    	
		    	if(ESAPI.validator().isValidInput("validate_file_name", fileName, "FileName", 255, false) == false)
				{
					log.error("validate file name failed. file name: " + fileName);
					return null;
				}
		    	
		    	log.debug("Time millis spent at isValidInput(): " + (Calendar.getInstance().getTimeInMillis()-startTimeMs));
	    	}
    	}
		catch (ConfigurationException ce) 
    	{
    		// ESAPI configuration problem: the path cannot be validated, so it is rejected
    		log.error(ce.getMessage(), ce);
    		return null;
    	}
    	catch(Exception e)
    	{
    		log.error(e.getMessage(), e);
    		return null;
    	}
		
		log.info("ValidateFileDirPath::validate exit...path=" + filePath);
		
		return filePath;		
	}
}
