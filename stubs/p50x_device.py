#!/usr/bin/env python3
"""Stand-in for the device at the serial port: a command station with its booster and one decoder
on the programming track. It is not the real hardware; it only lets the program run and shows
what the program sends.

    python3 stubs/p50x_device.py /tmp/ttyP50X

opens a pseudo-terminal, links the given path to it and serves, until killed:
  XPTRD <cv>                read a CV on the programming track  -> "Ok, Value <n>" or "No ack"
  XPTWD <cv> <value>        write a CV on the programming track -> "Ok" or "No ack" (CV7, CV8)
  XPD <address> <cv> <val>  write a CV on the main track (POM)  -> "Ok"
  XT <adr> <g|r> <1|0>      switch an accessory                 -> "Ok"
  0x60 / 0x61               track power on / off (no answer)
  X 0xA2                    status: one byte, bit 0x08 while track power is on
Every text answer ends with the prompt "]"; bad values and unknown commands get "Error".
One line per command received is printed, e.g. "XPD 9999 7 18 -> Ok".
"""
import os
import signal
import sys
import tty

GO, STOP, STATUS = 0x60, 0x61, 0xA2


class Device:
    def __init__(self):
        self.power = False
        self.cv = [0] * 1025            # programming-track decoder, CV 1..1024
        self.cv[1], self.cv[7], self.cv[8], self.cv[29] = 3, 1, 62, 14
        self.pom = {}                   # address -> {cv: value}
        self.switches = {}              # accessory address -> (colour, on)

    def command(self, line):
        words = line.split()
        name, args = (words[0].upper(), words[1:]) if words else ("", [])
        try:
            if name == "XPTRD" and len(args) == 1:
                cv = self.number(args[0], 1, 1024)
                return "Ok, Value %d" % self.cv[cv]
            if name == "XPTWD" and len(args) == 2:
                cv, value = self.number(args[0], 1, 1024), self.number(args[1], 0, 255)
                if cv in (7, 8):
                    return "No ack"
                self.cv[cv] = value
                return "Ok"
            if name == "XPD" and len(args) == 3:
                address = self.number(args[0], 1, 10239)
                cv, value = self.number(args[1], 1, 1024), self.number(args[2], 0, 255)
                self.pom.setdefault(address, {})[cv] = value
                return "Ok"
            if name == "XT" and len(args) == 3 and args[1] in ("g", "r") and args[2] in ("0", "1"):
                self.switches[self.number(args[0], 1, 2040)] = (args[1], args[2])
                return "Ok"
        except ValueError:
            pass
        return "Error"

    @staticmethod
    def number(text, low, high):
        n = int(text)
        if not low <= n <= high:
            raise ValueError(text)
        return n


def serve(path):
    master, slave = os.openpty()
    tty.setraw(slave)
    if os.path.lexists(path):
        os.remove(path)
    os.symlink(os.ttyname(slave), path)
    print("device stand-in on %s (%s)" % (path, os.ttyname(slave)), flush=True)
    device = Device()
    pending = b""
    try:
        while True:
            pending += os.read(master, 1024)
            while pending:
                first = pending[0]
                if first in (GO, STOP):
                    device.power = first == GO
                    print("%s -> track power %s" % ("Go" if device.power else "Stop",
                                                   "on" if device.power else "off"), flush=True)
                    pending = pending[1:]
                elif pending[:1] == b"X" and len(pending) >= 2 and pending[1] == STATUS:
                    status = 0x08 if device.power else 0x00
                    os.write(master, bytes([status]))
                    print("Status -> 0x%02x" % status, flush=True)
                    pending = pending[2:]
                elif pending == b"X":
                    break                   # wait for the second byte
                elif b"\r" in pending:
                    line, pending = pending.split(b"\r", 1)
                    text = line.decode("latin-1").strip()
                    if not text:
                        continue
                    answer = device.command(text)
                    os.write(master, (answer + "\r]").encode("latin-1"))
                    print("%s -> %s" % (text, answer), flush=True)
                else:
                    break
    finally:
        os.remove(path)


if __name__ == "__main__":
    if len(sys.argv) != 2:
        sys.exit("usage: p50x_device.py <path of the port>")
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    try:
        serve(sys.argv[1])
    except KeyboardInterrupt:
        pass
