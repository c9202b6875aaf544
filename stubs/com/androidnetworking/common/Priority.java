// Stand-in for the Fast Android Networking library: request priorities (OkHttp has none).
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
