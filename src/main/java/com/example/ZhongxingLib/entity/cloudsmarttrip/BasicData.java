package com.example.ZhongxingLib.entity.cloudsmarttrip;

/**
 * 车辆档案, built from the getInfo reply (fullName, platenumber, frameno, engineNumber,
 * annualAuditDate, insuranceDate).
 */
public class BasicData {
	/** 昵称 */
	public String nikeName;
	/** 车牌号 */
	public String carNumber;
	/** 车架号 */
	public String frameNumber;
	/** 发动机号 */
	public String engineNumber;
	/** 年审时间 */
	public String maintenanceTime;
	/** 保险时间 */
	public String insuranceTime;

	public BasicData(String nikeName, String carNumber, String frameNumber, String engineNumber,
			String maintenanceTime, String insuranceTime) {
		this.nikeName = nikeName;
		this.carNumber = carNumber;
		this.frameNumber = frameNumber;
		this.engineNumber = engineNumber;
		this.maintenanceTime = maintenanceTime;
		this.insuranceTime = insuranceTime;
	}
}
