/*
 * Keeps the last successful login as one encoded line in the external-storage file named by
 * UNITE_LOGIN_FILE. saveLastSuccessAccount joins name and password with ":" and encodes the result
 * through DESAlgorithm with DES_KEY. getLastSuccessAccount reads the first line back, decodes it
 * with the same key and splits it.
 */
package com.nd.android.pad.player.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class UniteLoginUtility {
	private static final String DES_KEY = "YOUR_DES_KEY";
	public static final String UNITE_LOGIN_FILE="91Account";
	
	/**
	 * 取外存信息
	 * @return
	 * @throws IOException
	 */
	private static File getInfoFile() throws IOException{
		File extDir = Environment.getExternalStorageDirectory();		
		File infoFile = new File(extDir, UNITE_LOGIN_FILE);
		// An empty file is created on first use, so a read before any save finds no line and
		// returns null.
		if(!infoFile.exists()){
			infoFile.createNewFile();
		}
		return infoFile;
	}
	
	/**
	 * 取上次登录成功帐号密码
	 * @return
	 */
	public static String[] getLastSuccessAccount(){
		BufferedReader input = null;
		String[] info = new String[2];
		try{
			File infoFile = getInfoFile();
			input = new BufferedReader(new FileReader(infoFile), 8 * 1024);
			String infoStr = input.readLine();
			if(infoStr == null)return null;
			
			// The split happens at the first ":" only, so colons inside the password are kept. A
			// line without a colon gives "" as the password.
			String[] _info = DESAlgorithm.getInstance().decode(DES_KEY, infoStr).split(":", 2);
			if (_info.length > 1) {
				info[0] = _info[0];
				info[1] = _info[1];
			} else {
				info[0] = _info[0];
				info[1] = "";
			}
			
		}catch(IOException e){
			// I/O failures also give null, the same result as an empty file.
			return null;
		}finally{
			try {
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	/**
	 * 存登录成功帐号密码
	 * @param userName
	 * @param password
	 */
	public static void saveLastSuccessAccount(String userName,String password){
		BufferedWriter dos = null;
		try{
			File infoFile = getInfoFile();
			
			// FileWriter truncates the file, so each save replaces the previous account.
			dos = new BufferedWriter(new FileWriter(infoFile),8 * 1024);
			
			String info = DESAlgorithm.getInstance().encode(DES_KEY, userName + ":" + password);
			
			dos.write(info);
			dos.flush();
		}catch(IOException e){
			return;
		}finally{			
			try {
				dos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
