/*
 * Holds a process-wide user id in a static field, preset to a default and replaced by
 * initGameInfo.
 */
package com.tools;

public class GameInfoManager{
	private static GameInfoManager _instance = null;
	public static String userid = "5439";

	public static GameInfoManager getInstance(){
		if(_instance == null){
			_instance = new GameInfoManager();
		}

		return _instance;
	}
	
	public static void initGameInfo(String _userid){
		userid = _userid;
	}
}
