Customer service (stand-in server): QQ 800000000, tel 400-000-0000
