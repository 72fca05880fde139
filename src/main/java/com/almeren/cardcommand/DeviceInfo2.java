package com.almeren.cardcommand;

public class DeviceInfo2 {
}
