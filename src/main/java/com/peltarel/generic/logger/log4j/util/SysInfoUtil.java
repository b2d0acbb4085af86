/*
 * Collects host facts once into a shared static map: the user name and domain come from
 * environment variables, and the host name and address come from a local network lookup. Both
 * getInfo methods call the synchronized init first, so the map is built on first use and reused
 * after that. main prints every entry to Log4j's internal debug output.
 */
package com.peltarel.generic.logger.log4j.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.helpers.LogLog;

public class SysInfoUtil {


	private static Map<String, Object> infoMp = null;

	/**
	 * Returns the shared map itself, so any change a caller makes is seen by every later call.
	 */
	static public Map<String, Object> getInfo(){
		init();
		return infoMp; 
	}

	static public Object getInfo(String name){
		init();
		return infoMp.get(name);
	}
	private static synchronized boolean init(){
		if(infoMp ==null){
			Map<String, String> sysMp = System.getenv();
			infoMp =new HashMap<String, Object>();
			infoMp.put("HOST_NAME", sysMp.get("HOST_NAME") );
			// A missing environment variable leaves a null value under its key, and HashMap keeps
			// it.
			infoMp.put("USERNAME", sysMp.get("USERNAME") );
			infoMp.put("HOST_ADDRESS", sysMp.get("HOST_ADDRESS"));
			infoMp.put("USERDOMAIN",sysMp.get("USERDOMAIN"));
			sysMp = null;
			String hostName="hostName";
			String hostAddress="127.0.0.1";
			try{
				InetAddress addr =InetAddress.getLocalHost();
				hostName                      = addr.getHostName();
				hostAddress                   = addr.getHostAddress();
			}catch (UnknownHostException ue) {
			}
			infoMp.put("HOST_NAME", hostName );
			infoMp.put("HOST_ADDRESS", hostAddress );	
		}
		return true;
	}
	public static void main(String[] args) throws UnknownHostException {
		Map<String, Object> dataMp = SysInfoUtil.getInfo();
		if(dataMp !=null && !dataMp.isEmpty()){
			for(String index :dataMp.keySet()){
				LogLog.debug(index +":   "+dataMp.get(index));
			}
		}

	}
}
