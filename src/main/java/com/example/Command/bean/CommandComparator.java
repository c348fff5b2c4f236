/*
 * Orders commands by type: "set" first, "query" last, and any other types between them in
 * lexicographic order, with equal types comparing as 0. For example, query against set returns 1
 * at the second check, and set against query returns -1 at the third.
 */
package com.example.Command.bean;

import java.util.Comparator;

public class CommandComparator implements Comparator<Command>{

	/**
	 * 查询类型的指令排在设置类型之后
	 */
	@Override
	public int compare(Command command1, Command command2) {

		if (command1.getCommandType().equals(command2.getCommandType())) {
			return 0;
		}
		if (command1.getCommandType().equals("query") || command2.getCommandType().equals("set")) {

			return 1;
		}
		if(command1.getCommandType().equals("set") || command2.getCommandType().equals("query")){

         return -1;
		}
		return command1.getCommandType().compareTo(command2.getCommandType());
	}


}
