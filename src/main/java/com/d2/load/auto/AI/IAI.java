package com.d2.load.auto.AI;

public interface IAI {
	//初始化 AI 主function时会执行此函数
	//True是成功加入
	boolean Init(IClient client);
	//AI 运行时执行的函数
	void Run(IClient client);
}
