package com.example.Command.entity;

/**
 * 设备类型可用的指令 (getJsonTreeByUserType); only the command id is read.
 */
public class JsonTreeByUserType {
    private int id;

    public int getId() {
        return id;
    }
}
